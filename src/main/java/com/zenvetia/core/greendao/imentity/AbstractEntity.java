/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.zenvetia.core.greendao.imentity;

public abstract class AbstractEntity {
}
