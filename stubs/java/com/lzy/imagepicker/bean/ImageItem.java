// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker, not served by any registry): one
// picked picture, returned in the result extra "extra_result_items".
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** 图片的本地文件路径 */
    public String path;
}
