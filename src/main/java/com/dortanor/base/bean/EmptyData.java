/*
 * No fields: usable as a data type when nothing should be read.
 */
package com.dortanor.base.bean;

public class EmptyData {
}
