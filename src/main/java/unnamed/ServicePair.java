/*
 * Pairs a BaseChatModel with an AckCallback; the constructor takes the service first and the model
 * second, and the getters return the stored references.
 */
package unnamed;

public class ServicePair {
    public AckCallback model;
    public BaseChatModel service;

    public ServicePair(BaseChatModel service, AckCallback model) {
        this.service = service;
        this.model = model;
    }

    public AckCallback getModel() {
        return model;
    }

    public BaseChatModel getService() {
        return service;
    }
}
