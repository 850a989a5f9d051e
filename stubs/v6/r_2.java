// Stand-in for Gson's TypeAdapter: a = read, b = write.
package v6;

public abstract class r_2 {
    public abstract Object a(D6.b_2 reader);

    public abstract void b(D6.c_2 writer, Object value);
}
