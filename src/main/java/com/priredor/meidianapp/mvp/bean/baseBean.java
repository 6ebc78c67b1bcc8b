/*
 * An empty class with no fields or methods, so it adds nothing beyond Object.
 */
package com.priredor.meidianapp.mvp.bean;

public class baseBean {
}
