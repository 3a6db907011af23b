/*
 * Builds multipart upload requests. Files from addFile are kept as FileEntry items in this class's
 * own list and handed, with params and headers, to PostByteFileRequest at build time.
 * appChannelCode is added as a header first, and URLs resolve like the other builders.
 */
package com.zenvetia.core.network.request;

import com.zenvetia.core.device.ApiConfig;
import com.zenvetia.core.network.UrlResolver;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostFileBuilder extends PostFormBuilder {
    private List<FileEntry> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        // addParam here writes a header, so appChannelCode travels as a header.
        addParam("appChannelCode", ApiConfig.getAppChannelCode());
        PostByteFileRequest postFileRequest = new PostByteFileRequest(url, tag, params, headers, files, id);
        return postFileRequest.build();
    }

    public PostFileBuilder enableUnsafe() {
        super.addHeader("Unsafe", "True");
        return this;
    }

    @Override
    public PostFormBuilder addFile(String name, String filename, File file) {
        // Does not call super, so only this class's list holds the file, and it is that list that
        // build passes on.
        files.add(new FileEntry(name, filename, file));
        return this;
    }

    public PostFileBuilder setResolvedUrl(String url) {
        if (!url.startsWith("http")) {
            url = UrlResolver.resolve(url);
        }
        super.url(url);
        return this;
    }

    public PostFileBuilder addParam(String key, String val) {
        // Stores the pair as a header, not a form field.
        super.addHeader(key, val);
        return this;
    }

    public static class FileEntry extends PostFormBuilder.FileInput {
        /**
         * The constructor leaves this null.
         */
        public byte[] bytes;

        public FileEntry(String name, String fileName, File file) {
            super(name, fileName, file);
        }
    }
}
