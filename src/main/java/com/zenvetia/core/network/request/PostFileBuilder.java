package com.zenvetia.core.network.request;

import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.network.UrlResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostFileBuilder extends c.e.a.a.b.d_2 {
    private List<FileEntry> files = new ArrayList<>();

    @Override
    public c.e.a.a.e.e_2 a() {
        addParam("appChannelCode", ApiConfig.getAppChannelCode());
        PostByteFileRequest postFileRequest = new PostByteFileRequest(a, b, d_3, c, files, e);
        return postFileRequest.b();
    }

    public PostFileBuilder enableUnsafe() {
        super.a("Unsafe", "True");
        return this;
    }

    public c.e.a.a.b.d_2 a(String name, String filename, File file) {
        files.add(new FileEntry(name, filename, file));
        return this;
    }

    public PostFileBuilder setResolvedUrl(String url) {
        if (!url.startsWith("http://")) {
            url = UrlResolver.resolve(url);
        }
        super.a(url);
        return this;
    }

    public PostFileBuilder addParam(String key, String val) {
        super.a(key, val);
        return this;
    }

    public static class FileEntry extends c.e.a.a.b.d_2.a_2 {
        public byte[] bytes;

        public FileEntry(String name, String fileName, File file) {
            super(name, fileName, file);
        }
    }
}
