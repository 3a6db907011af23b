/*
 * Builds a multipart form-data POST body from plain form fields plus uploads, each taken from a
 * file or from a byte array. The constructor passes the URL, params and headers to the parent and
 * keeps the upload list here. buildRequestBody writes all form fields first, then the uploads in
 * list order, each typed by guessMimeType from its filename.
 */
package com.zenvetia.core.network.request;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostByteFileRequest extends com.zhy.http.okhttp.request.PostFormRequest {
    private List<PostFileBuilder.FileEntry> files = new ArrayList<>();

    /**
     * files must not be null, because buildRequestBody calls size() on it; it replaces the empty
     * list the field starts with.
     */
    public PostByteFileRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<PostFileBuilder.FileEntry> files, int id) {
        super(url, tag, params, headers, null, id);
        this.files = files;
    }

    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            // The name is URL-encoded before the lookup, and a name the platform map does not know
            // gives null, which becomes application/octet-stream below.
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    @Override
    protected RequestBody buildRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addFormParams(builder);

        for (int i = 0; i < files.size(); i++) {
            PostFileBuilder.FileEntry fileInput = files.get(i);
            RequestBody requestBody;
            // When an entry has both a file and bytes, the file is sent and the bytes are ignored.
            if (fileInput.file != null) {
                requestBody = RequestBody.create(MediaType.parse(guessMimeType(fileInput.filename)), fileInput.file);
            } else {
                requestBody = RequestBody.create(MediaType.parse(guessMimeType(fileInput.filename)), fileInput.bytes);
            }
            builder.addFormDataPart(fileInput.key, fileInput.filename, requestBody);
        }
        return builder.build();
    }

    private void addFormParams(MultipartBody.Builder builder) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // The key is placed inside the quotes as given, and the null media type leaves
                // this part without a Content-Type header.
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, params.get(key)));
            }
        }
    }
}
