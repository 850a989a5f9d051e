// Stand-in for Gson's TypeAdapterFactory.
package v6;

public interface s {
    r_2 create(k json, C6.a_2 typeToken);
}
