package com.huawei.hwmsdk.model.result;

/**
 *
 * Information About the Result of Transferring the Chairman Role
 */
public class TransferChairManResultInfo {
    /**
     * Chinese nickname of the new chairman
     */
    public String newChairAliasCN;

    /**
     * English nickname of the new chairman
     */
    public String newChairAliasEN;

    /**
     * Name (phone number) of the new chairman
     */
    public String newChairName;

    /**
     * User ID of the new chairman
     */
    public int newChairUserId;

    /**
     * Chinese nickname of the original chairman
     */
    public String oldChairAliasCN;

    /**
     * English nickname of the original chairman
     */
    public String oldChairAliasEN;

    /**
     * Name (phone number) of the original chairman
     */
    public String oldChairName;

    /**
     * User ID of the original chairman
     */
    public int oldChairUserId;

    /**
     * Get "Chinese nickname of the new chairman".
     *
     * @return Chinese nickname of the new chairman.
     */
    public String getNewChairAliasCN() {
        // The new-chairman and original-chairman fields are independent. Nothing here checks that
        // the two user IDs differ or that a name and its aliases belong to the same person.
        return newChairAliasCN;
    }


    /**
     * Get "English nickname of the new chairman".
     *
     * @return English nickname of the new chairman.
     */
    public String getNewChairAliasEN() {
        return newChairAliasEN;
    }

    /**
     * Get "Name (phone number) of the new chairman".
     *
     * @return Name (phone number) of the new chairman.
     */
    public String getNewChairName() {
        // Names and aliases are null until set, and no fallback from alias to name is applied.
        return newChairName;
    }

    /**
     * Get "User ID of the new chairman".
     *
     * @return User ID of the new chairman.
     */
    public int getNewChairUserId() {
        // User IDs are int and stay 0 until set, so this class alone cannot tell a 0 apart from an
        // unset field.
        return newChairUserId;
    }

    /**
     * Get "Chinese nickname of the original chairman".
     *
     * @return Chinese nickname of the original chairman.
     */
    public String getOldChairAliasCN() {
        return oldChairAliasCN;
    }

    /**
     * Get "English nickname of the original chairman".
     *
     * @return English nickname of the original chairman.
     */
    public String getOldChairAliasEN() {
        return oldChairAliasEN;
    }

    /**
     * Get "Name (phone number) of the original chairman".
     *
     * @return Name (phone number) of the original chairman.
     */
    public String getOldChairName() {
        return oldChairName;
    }

    /**
     * Get "User ID of the original chairman".
     *
     * @return User ID of the original chairman.
     */
    public int getOldChairUserId() {
        return oldChairUserId;
    }

    /**
     * Set "Chinese nickname of the new chairman" for the object.
     *
     * @param newChairAliasCN Chinese nickname of the new chairman.
     * @return this
     */
    public TransferChairManResultInfo setNewChairAliasCN(String newChairAliasCN) {
        // Setters return this and do no validation, so a result can be built in one chain, e.g.
        // setNewChairUserId(n).setOldChairUserId(o).
        this.newChairAliasCN = newChairAliasCN;
        return this;
    }

    /**
     * Set "English nickname of the new chairman" for the object.
     *
     * @param newChairAliasEN English nickname of the new chairman.
     * @return this
     */
    public TransferChairManResultInfo setNewChairAliasEN(String newChairAliasEN) {
        this.newChairAliasEN = newChairAliasEN;
        return this;
    }

    /**
     * Set "Name (phone number) of the new chairman" for the object.
     *
     * @param newChairName Name (phone number) of the new chairman.
     * @return this
     */
    public TransferChairManResultInfo setNewChairName(String newChairName) {
        this.newChairName = newChairName;
        return this;
    }

    /**
     * Set "User ID of the new chairman" for the object.
     *
     * @param newChairUserId User ID of the new chairman.
     * @return this
     */
    public TransferChairManResultInfo setNewChairUserId(int newChairUserId) {
        this.newChairUserId = newChairUserId;
        return this;
    }

    /**
     * Set "Chinese nickname of the original chairman" for the object.
     *
     * @param oldChairAliasCN Chinese nickname of the original chairman.
     * @return this
     */
    public TransferChairManResultInfo setOldChairAliasCN(String oldChairAliasCN) {
        this.oldChairAliasCN = oldChairAliasCN;
        return this;
    }

    /**
     * Set "English nickname of the original chairman" for the object.
     *
     * @param oldChairAliasEN English nickname of the original chairman.
     * @return this
     */
    public TransferChairManResultInfo setOldChairAliasEN(String oldChairAliasEN) {
        this.oldChairAliasEN = oldChairAliasEN;
        return this;
    }

    /**
     * Set "Name (phone number) of the original chairman" for the object.
     *
     * @param oldChairName Name (phone number) of the original chairman.
     * @return this
     */
    public TransferChairManResultInfo setOldChairName(String oldChairName) {
        this.oldChairName = oldChairName;
        return this;
    }

    /**
     * Set "User ID of the original chairman" for the object.
     *
     * @param oldChairUserId User ID of the original chairman.
     * @return this
     */
    public TransferChairManResultInfo setOldChairUserId(int oldChairUserId) {
        this.oldChairUserId = oldChairUserId;
        return this;
    }
}
