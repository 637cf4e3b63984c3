/*
 * Fluent holder for share data: each setter stores one field and returns this, so calls chain on
 * one object. Category and source have setters but no getters.
 */
package unnamed;

/**
 * 分享信息对象
 */
public class ShareInfoBuilder {

    public String category;

    public String subtitle;

    public String url;

    public String source;

    public String title;

    public String getUrl() {
        return url;
    }

    public String getSubtitle() { return subtitle; }

    public String getTitle() { return title; }

    public ShareInfoBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareInfoBuilder setCategory(String category){
        this.category = category;
        return this;
    }

    public ShareInfoBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public ShareInfoBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ShareInfoBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
