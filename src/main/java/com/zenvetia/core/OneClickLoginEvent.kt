/*
 * A stateless singleton with no members, so only its one instance exists.
 */
package com.zenvetia.core

object OneClickLoginEvent
