package com.zenvetia.core.network.request.callback;

public abstract class StringCallback extends c.e.a.a.c.a_2<String> {
}
