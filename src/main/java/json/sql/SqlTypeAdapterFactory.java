/*
 * A Gson factory whose kind selects one matching rule. Each branch returns an adapter only when
 * the requested type fits, and returns null otherwise so Gson moves on to its next factory. Kinds
 * 0 to 2 match the three SQL time types, 3 matches arrays, 4 matches java.util.Date, 5 matches
 * Object, and any other value matches enums.
 */
package json.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import y6.l_2;

public final class SqlTypeAdapterFactory implements TypeAdapterFactory {
    public final int kind;

    public SqlTypeAdapterFactory(int i) {
        this.kind = i;
    }

    @Override
    public final TypeAdapter create(Gson json, TypeToken typeToken) {
        switch (this.kind) {
            case 0:
                // The raw type is compared with ==, so subclasses of the SQL types do not match
                // these kinds.
                return typeToken.getRawType() == Date.class ? new SqlDateTypeAdapter(0) : null;
            case 1:
                return typeToken.getRawType() == Time.class ? new SqlDateTypeAdapter(1) : null;
            case 2:
                {
                    SqlDateTypeAdapter subtype;
                    if (typeToken.getRawType() == Timestamp.class) {
                        // The java.util.Date adapter is fetched from the same Gson instance each
                        // time a Timestamp adapter is created, so it uses whatever Date handling
                        // that Gson has.
                        json.getClass();
                        TypeAdapter dateAdapter = json.getAdapter(TypeToken.get(java.util.Date.class));
                        subtype = new SqlDateTypeAdapter(dateAdapter);
                    } else {
                        subtype = null;
                    }
                    return subtype;
                }
            case 3:
                {
                    Type type = typeToken.getType();
                    boolean isGenericArray = type instanceof GenericArrayType;
                    y6.a_2 arrayAdapter;
                    // A type is an array when it is a GenericArrayType or an array Class. Example:
                    // String[] is a Class whose component is String, while List<String>[] is a
                    // GenericArrayType whose component is List<String>.
                    if (!isGenericArray && (!(type instanceof Class) || !((Class) type).isArray())) {
                        arrayAdapter = null;
                    } else {
                        Type componentType;
                        if (isGenericArray) {
                            componentType = ((GenericArrayType) type).getGenericComponentType();
                        } else {
                            componentType = ((Class) type).getComponentType();
                        }
                        TypeAdapter componentAdapter = json.getAdapter(TypeToken.get(componentType));
                        // The raw component class goes with the component adapter, so a
                        // List<String>[] passes List.class.
                        arrayAdapter = new y6.a_2(json, componentAdapter, $Gson$Types.getRawType(componentType));
                    }
                    return arrayAdapter;
                }
            case 4:
                // Only the exact java.util.Date type matches, so its subclasses fall through to
                // other factories.
                return typeToken.getRawType() == java.util.Date.class ? new y6.c_2() : null;
            case 5:
                return typeToken.getRawType() == Object.class ? new l_2(json) : null;
            default:
                {
                    Class<Enum> enumClass = Enum.class;
                    Class rawType = typeToken.getRawType();
                    y6.a_2 enumAdapter;
                    // Enum itself is excluded, so only concrete enum types get an adapter.
                    if (enumClass.isAssignableFrom(rawType) && rawType != Enum.class) {
                        // A constant with its own body is an anonymous subclass for which isEnum
                        // is false, so its superclass, the declared enum, is used instead.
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
