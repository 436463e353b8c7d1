// Stand-in for an MPAndroidChart class the code names AkB88gA (not served): turns an axis value into its label text.
package unnamed;

public abstract class AkB88gA {
    public abstract String gAk(float value);
}
