// Stand-in for the dialog SideEffect: pushes the current parameters into the dialog wrapper.
package U0;

public class b_2 implements R7.a_2 {
    final r_2 dialog;
    final R7.a_2 onDismissRequest;
    final o_2 properties;
    final R0.k layoutDirection;

    public b_2(r_2 dialog, R7.a_2 onDismissRequest, o_2 properties, R0.k layoutDirection, int kind) {
        this.dialog = dialog;
        this.onDismissRequest = onDismissRequest;
        this.properties = properties;
        this.layoutDirection = layoutDirection;
    }

    public Object invoke() {
        dialog.a = onDismissRequest;
        dialog.b = properties;
        dialog.d = layoutDirection;
        return null;
    }
}
