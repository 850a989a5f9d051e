package json;

// Gson's ObjectConstructor: makes a new empty instance.
public interface InstanceFactory {
    Object newInstance();
}
