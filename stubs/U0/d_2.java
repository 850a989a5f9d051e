// Stand-in for the dialog id factory lambda { UUID.randomUUID() }.
package U0;

import java.util.UUID;

public class d_2 {
    public static final R7.a_2 o = UUID::randomUUID;
}
