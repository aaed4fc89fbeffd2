package com.valredor.stylistchair;

/**
 * One row of the client list: the "Last , First" title, email, phone, the id as text and the
 * picture, which is null when the client has none.
 */
public class ClientRowItems {

    private String name;
    private String email;
    private String phone;
    private String clientId;
    private byte[] clientImage;

    public ClientRowItems(String name, String email, String phone, String clientId, byte[] clientImage) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.clientId = clientId;
        this.clientImage = clientImage;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getClientId() {
        return clientId;
    }

    public byte[] getClientImage() {
        return clientImage;
    }
}
