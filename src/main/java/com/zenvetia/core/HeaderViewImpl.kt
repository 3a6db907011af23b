/*
 * Abstract base for header views, built on RelativeLayout with a nullable context.
 */
package com.zenvetia.core

import android.content.Context
import android.widget.RelativeLayout

abstract class HeaderViewImpl(context: Context?) : RelativeLayout(context)
