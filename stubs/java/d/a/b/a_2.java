// Stand-in for an unknown outside class that IndexCollectFragment only constructs.
package d.a.b;

public class a_2 {
}
