// Stand-in for Pigeon's PigeonApiWebChromeClient: a holds its proxy-API registrar.
package B7;

public class k {
    public final ProxyApiRegistrar a;

    public k(ProxyApiRegistrar a) { this.a = a; }
}
