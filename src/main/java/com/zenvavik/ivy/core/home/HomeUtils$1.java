package com.zenvavik.ivy.core.home;

import com.zenvavik.ivy.ui.home.HomeUtils;

import java.util.HashMap;

/**
 * Keys are the first name from each of the six category arrays, each mapped to a fixed integer.
 */
final class HomeUtils$1 extends HashMap<String, Integer>
{
    HomeUtils$1()
    {
        put(HomeUtils.dianpingKeys[0], Integer.valueOf(0x7f02008b));
        put(HomeUtils.nuomiKeys[0], Integer.valueOf(0x7f0200b0));
        put(HomeUtils.meituanKeys[0], Integer.valueOf(0x7f0200a4));
        put(HomeUtils.lashouKeys[0], Integer.valueOf(0x7f02009b));
        put(HomeUtils.treebearKeys[0], Integer.valueOf(0x7f0200d0));
        put(HomeUtils.yinhangKeys[0], Integer.valueOf(0x7f02007d));
    }
}
