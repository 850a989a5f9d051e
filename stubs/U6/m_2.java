// Stand-in for ASM's MethodVisitor: s (visitMethodInsn) records each instruction.
package U6;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public final List<String> calls = new ArrayList<>();

    public void s(String owner, boolean isInterface, String name, int opcode, String descriptor) {
        calls.add(opcode + " " + owner + "." + name + descriptor + (isInterface ? " itf" : ""));
    }
}
