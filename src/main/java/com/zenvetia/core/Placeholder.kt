package com.zenvetia.core

object Placeholder
