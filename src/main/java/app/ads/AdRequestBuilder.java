/*
 * Builds an ad request: getInfo never returns null, and setInfo first calls copyOnWrite when the
 * request was already built, then stores the built info.
 */
package app.ads;

public final class AdRequestBuilder extends ProtoBuilder<AdRequest> {
    public AdRequestBuilder() {
        super(new AdRequest());
    }

    public Info getInfo() {
        return instance.info != null ? instance.info : new Info();
    }

    public void setInfo(InfoBuilder info) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        instance.info = info.build();
    }
}
