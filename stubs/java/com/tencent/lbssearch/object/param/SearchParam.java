// Stand-in for the Tencent place search SDK (com.tencent.lbssearch.object.param.SearchParam): a keyword
// search inside a city, one page at a time.
package com.tencent.lbssearch.object.param;

import android.net.Uri;

public class SearchParam {
    private String keyword;
    private int pageIndex = 1;
    private int pageSize = 10;
    private Region region;

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Only a city Region can bound the search here; the real SearchParam also offers nearby and
     * rectangle boundaries.
     */
    public SearchParam boundary(Region region) {
        this.region = region;
        return this;
    }

    /**
     * The request path and query, as TencentSearch sends them to the server replacement.
     */
    public String toUrl() {
        Uri.Builder b = new Uri.Builder().path("place/search")
                .appendQueryParameter("keyword", keyword == null ? "" : keyword);
        if (region != null) {
            b.appendQueryParameter("region", region.city == null ? "" : region.city)
                    .appendQueryParameter("auto_extend", region.autoExtend ? "1" : "0");
        }
        return b.appendQueryParameter("page_index", String.valueOf(pageIndex))
                .appendQueryParameter("page_size", String.valueOf(pageSize))
                .build().toString();
    }

    public static class Region {
        private final String city;
        private boolean autoExtend;

        public Region(String city) {
            this.city = city;
        }

        /**
         * Whether the search may go beyond the city when the city has nothing.
         */
        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }
}
