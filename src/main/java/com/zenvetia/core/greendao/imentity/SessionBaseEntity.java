/*
 * Abstract base type with no members, extended by SessionEntity.
 */
package com.zenvetia.core.greendao.imentity;

public abstract class SessionBaseEntity {  //目前为空
}
