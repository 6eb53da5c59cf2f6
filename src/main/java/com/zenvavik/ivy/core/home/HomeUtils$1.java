package com.zenvavik.ivy.core.home;

import java.util.HashMap;

/**
 * Keys are the first name from each of the six category arrays, each mapped to a fixed integer.
 */
final class HomeUtils$1 extends HashMap<String, Integer>
{
    HomeUtils$1()
    {
        put(HomeCategories.categoryNames1[0], Integer.valueOf(0x7f02008b));
        put(HomeCategories.categoryNames2[0], Integer.valueOf(0x7f0200b0));
        put(HomeCategories.categoryNames3[0], Integer.valueOf(0x7f0200a4));
        put(HomeCategories.categoryNames4[0], Integer.valueOf(0x7f02009b));
        put(HomeCategories.categoryNames5[0], Integer.valueOf(0x7f0200d0));
        put(HomeCategories.categoryNames6[0], Integer.valueOf(0x7f02007d));
    }
}
