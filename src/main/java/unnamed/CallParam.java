package unnamed;

/**
 * The callee of a 1:1 call; besides the common fields it carries the callee's account id and user
 * UUID.
 */
public class CallParam extends CallParamBase {
    public String accountId;

    public String userUuid;

    public CallParam(String name) {
        super(name);
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserUuid() {
        return userUuid;
    }
}
