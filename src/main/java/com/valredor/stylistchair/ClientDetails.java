package com.valredor.stylistchair;

public class ClientDetails extends ClientMaintenance {
}
