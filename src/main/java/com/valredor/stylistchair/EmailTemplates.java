package com.valredor.stylistchair;

/**
 * Plain holder for one email template: a name for the list, and the subject and body of the mail.
 */
public class EmailTemplates {

	int TemplateId;
	String TemplateName;
	String Subject;
	String Body;

	public EmailTemplates() { }

	public int getTemplateId() {
		return TemplateId;
	}

	public void setTemplateId(int templateId) {
		TemplateId = templateId;
	}

	public String getTemplateName() {
		return TemplateName;
	}

	public void setTemplateName(String templateName) {
		TemplateName = templateName;
	}

	public String getSubject() {
		return Subject;
	}

	public void setSubject(String subject) {
		Subject = subject;
	}

	public String getBody() {
		return Body;
	}

	public void setBody(String body) {
		Body = body;
	}
}
