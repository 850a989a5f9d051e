// Stand-in for Pigeon's proxy-API registrar: o() is its codec.
package B7;

public class ProxyApiRegistrar {
    final q7.n_2 codec;

    public ProxyApiRegistrar(q7.n_2 codec) { this.codec = codec; }

    public q7.n_2 o() { return codec; }
}
