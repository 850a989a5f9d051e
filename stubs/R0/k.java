// Stand-in for Compose's LayoutDirection.
package R0;

public enum k {
    Ltr, Rtl
}
