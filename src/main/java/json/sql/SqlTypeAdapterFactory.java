package json.sql;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import v6.k;
import v6.r_2;
import v6.s;

import y6.l_2;

/**
 * Kind selects which type this factory serves. For any other type it returns null, so the lookup
 * can move on to another factory.
 */
public final class SqlTypeAdapterFactory implements s {
    public final int kind;

    public SqlTypeAdapterFactory(int i) {
        this.kind = i;
    }

    @Override
    public final r_2 create(k json, C6.a_2 typeToken) {
        switch (this.kind) {
            case 0:
                // Classes are compared by identity, so subclasses are not matched here. The same
                // holds for kinds 1, 2, 4 and 5.
                return typeToken.a == Date.class ? new SqlDateTypeAdapter(0) : null;
            case 1:
                return typeToken.a == Time.class ? new SqlDateTypeAdapter(1) : null;
            case 2:
                {
                    SqlDateTypeAdapter subtype;
                    // A Timestamp adapter wraps whatever adapter json gives for java.util.Date and
                    // converts that adapter's result.
                    if (typeToken.a == Timestamp.class) {
                        json.getClass();
                        r_2 dateAdapter = json.c(new C6.a_2(java.util.Date.class));
                        subtype = new SqlDateTypeAdapter(dateAdapter);
                    } else {
                        subtype = null;
                    }
                    return subtype;
                }
            case 3:
                {
                    Type type = typeToken.b;
                    boolean isGenericArray = type instanceof GenericArrayType;
                    y6.a_2 arrayAdapter;
                    // Only generic array types or array classes qualify. For example, String[]
                    // yields component String, whose adapter is looked up first.
                    if (!isGenericArray && (!(type instanceof Class) || !((Class) type).isArray())) {
                        arrayAdapter = null;
                    } else {
                        Type componentType;
                        if (isGenericArray) {
                            componentType = ((GenericArrayType) type).getGenericComponentType();
                        } else {
                            componentType = ((Class) type).getComponentType();
                        }
                        r_2 componentAdapter = json.c(new C6.a_2(componentType));
                        arrayAdapter = new y6.a_2(json, componentAdapter, x6.d_2.h(componentType));
                    }
                    return arrayAdapter;
                }
            case 4:
                // Matches only java.util.Date itself. The java.sql subclasses are left to kinds 0
                // to 2.
                return typeToken.a == java.util.Date.class ? new y6.c_2() : null;
            case 5:
                return typeToken.a == Object.class ? new l_2(json) : null;
            // Any kind above 5 handles enums. Enum itself is excluded. A constant with its own
            // body has an anonymous class for which isEnum() is false, so its superclass is used
            // instead.
            default:
                {
                    Class<Enum> enumClass = Enum.class;
                    Class rawType = typeToken.a;
                    y6.a_2 enumAdapter;
                    if (enumClass.isAssignableFrom(rawType) && rawType != Enum.class) {
                        Class superclass = !rawType.isEnum() ? rawType.getSuperclass() : rawType;
                        enumAdapter = new y6.a_2(superclass);
                    } else {
                        enumAdapter = null;
                    }
                    return enumAdapter;
                }
        }
    }
}
