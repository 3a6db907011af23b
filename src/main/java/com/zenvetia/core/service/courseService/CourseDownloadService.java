/*
 * Marker provider interface for a routed course download service, with no methods.
 */
package com.zenvetia.core.service.courseService;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CourseDownloadService extends IProvider {
}
