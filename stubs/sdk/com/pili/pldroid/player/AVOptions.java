// Stand-in for PLDroidPlayer's AVOptions (com.pili.pldroid.player), not served by any registry:
// player options by key.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }
}
