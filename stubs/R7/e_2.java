// Stand-in for composable RowScope.() -> Unit content.
package R7;

public interface e_2 {
}
