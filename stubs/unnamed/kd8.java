// Stand-in for an MPAndroidChart class the code names kd8 (not served): the series a chart is given to draw, and the values its setters store.
package unnamed;

import java.util.Arrays;
import java.util.List;

public class kd8 {
    public final List<kgdgk> dataSets;
    private boolean Ak;
    private float dg8;

    public kd8(kgdgk... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public void Ak(boolean value) { Ak = value; }
    public void dg8(float value) { dg8 = value; }
}
