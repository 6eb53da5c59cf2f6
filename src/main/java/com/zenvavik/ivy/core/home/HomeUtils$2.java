package com.zenvavik.ivy.core.home;

import java.util.HashMap;

/**
 * Same keys as HomeUtils$1, each value one higher, e.g. 0x7f02008b becomes 0x7f02008c.
 */
final class HomeUtils$2 extends HashMap<String, Integer>
{
    HomeUtils$2()
    {
        put(HomeCategories.categoryNames1[0], Integer.valueOf(0x7f02008c));
        put(HomeCategories.categoryNames2[0], Integer.valueOf(0x7f0200b1));
        put(HomeCategories.categoryNames3[0], Integer.valueOf(0x7f0200a5));
        put(HomeCategories.categoryNames4[0], Integer.valueOf(0x7f02009c));
        put(HomeCategories.categoryNames5[0], Integer.valueOf(0x7f0200d1));
        put(HomeCategories.categoryNames6[0], Integer.valueOf(0x7f02007e));
    }
}
