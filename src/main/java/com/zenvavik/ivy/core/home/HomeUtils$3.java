package com.zenvavik.ivy.core.home;

import java.util.HashMap;

/**
 * Keys are the second name of each category array; values are the same as in HomeUtils$2.
 */
final class HomeUtils$3 extends HashMap<String, Integer>
{
    HomeUtils$3()
    {
        put(HomeCategories.categoryNames1[1], Integer.valueOf(0x7f02008c));
        put(HomeCategories.categoryNames2[1], Integer.valueOf(0x7f0200b1));
        put(HomeCategories.categoryNames3[1], Integer.valueOf(0x7f0200a5));
        put(HomeCategories.categoryNames4[1], Integer.valueOf(0x7f02009c));
        put(HomeCategories.categoryNames5[1], Integer.valueOf(0x7f0200d1));
        put(HomeCategories.categoryNames6[1], Integer.valueOf(0x7f02007e));
    }
}
