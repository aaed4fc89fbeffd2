package com.valredor.stylistchair;

/**
 * One row of the email template list; the id is carried as text for the intent extra.
 */
public class EmailTemplatesRowItems {

    private String templateId;
    private String templateName;
    private String subject;

    public EmailTemplatesRowItems(String templateId, String templateName, String subject) {
        this.templateId = templateId;
        this.templateName = templateName;
        this.subject = subject;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getSubject() {
        return subject;
    }
}
