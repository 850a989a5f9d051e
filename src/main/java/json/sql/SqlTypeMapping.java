/*
 * A y6.d_2 that passes its class straight to the superclass constructor and adds nothing.
 */
package json.sql;

public final class SqlTypeMapping extends y6.d_2 {
    public SqlTypeMapping(Class cls) {
        super(cls);
    }
}
