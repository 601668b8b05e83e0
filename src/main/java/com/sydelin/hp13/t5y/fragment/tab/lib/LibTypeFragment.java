/*
 * Same list as LibAuthorFragment, but type "t" selects the types array.
 */
package com.sydelin.hp13.t5y.fragment.tab.lib;

public class LibTypeFragment extends LibAuthorFragment {
    public LibTypeFragment() {
        type = "t";
    }
}
