// Stand-in for the pager-bottom-tab-strip library's OnTabItemSelectedListener (obfuscated name e.a.a.f.a_2).
package e.a.a.f;

public interface a_2 {
    /** A tab was selected; old is the tab selected before. */
    void a(int index, int old);

    /** The selected tab was selected again. */
    void b(int index);
}
