// Stand-in for Gson's DefaultDateTypeAdapter.DateType: names the Date subclass it serves.
package y6;

public class d_2 {
    public final Class type;

    public d_2(Class type) {
        this.type = type;
    }
}
