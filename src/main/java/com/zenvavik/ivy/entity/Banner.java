package com.zenvavik.ivy.entity;

import java.io.Serializable;

/**
 * No member of it is read anywhere; it is only the element type of a result array.
 */
public class Banner implements Serializable {
}
