// Stand-in for PLDroidPlayer's AVOptions (com.pili.pldroid.player), not served by any registry,
// under the obfuscated name the callers use: player options by key.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private final Map<String, Integer> options = new HashMap<>();

    /** setInteger. */
    public void b(String key, int value) {
        options.put(key, value);
    }
}
