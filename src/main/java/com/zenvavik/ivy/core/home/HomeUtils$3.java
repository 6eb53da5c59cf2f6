package com.zenvavik.ivy.core.home;

import com.zenvavik.ivy.ui.home.HomeUtils;

import java.util.HashMap;

/**
 * Keys are the second name of each category array; values are the same as in HomeUtils$2.
 */
final class HomeUtils$3 extends HashMap<String, Integer>
{
    HomeUtils$3()
    {
        put(HomeUtils.dianpingKeys[1], Integer.valueOf(0x7f02008c));
        put(HomeUtils.nuomiKeys[1], Integer.valueOf(0x7f0200b1));
        put(HomeUtils.meituanKeys[1], Integer.valueOf(0x7f0200a5));
        put(HomeUtils.lashouKeys[1], Integer.valueOf(0x7f02009c));
        put(HomeUtils.treebearKeys[1], Integer.valueOf(0x7f0200d1));
        put(HomeUtils.yinhangKeys[1], Integer.valueOf(0x7f02007e));
    }
}
