package com.zenvavik.ivy.core.home;

import com.zenvavik.ivy.ui.home.HomeUtils;

import java.util.HashMap;

/**
 * Same keys as HomeUtils$1, each value one higher, e.g. 0x7f02008b becomes 0x7f02008c.
 */
final class HomeUtils$2 extends HashMap<String, Integer>
{
    HomeUtils$2()
    {
        put(HomeUtils.dianpingKeys[0], Integer.valueOf(0x7f02008c));
        put(HomeUtils.nuomiKeys[0], Integer.valueOf(0x7f0200b1));
        put(HomeUtils.meituanKeys[0], Integer.valueOf(0x7f0200a5));
        put(HomeUtils.lashouKeys[0], Integer.valueOf(0x7f02009c));
        put(HomeUtils.treebearKeys[0], Integer.valueOf(0x7f0200d1));
        put(HomeUtils.yinhangKeys[0], Integer.valueOf(0x7f02007e));
    }
}
