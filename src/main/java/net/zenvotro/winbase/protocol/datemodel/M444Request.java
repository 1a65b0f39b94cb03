package net.zenvotro.winbase.protocol.datemodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of protocol 444: the contacts a user hands over, each a name and a phone number.
 */
public class M444Request {

    private List<Contact> mContacts = new ArrayList<Contact>();

    public void addContact(String name, String phone) {
        Contact contact = new Contact();
        contact.name = name;
        contact.phone = phone;
        mContacts.add(contact);
    }

    public List<Contact> getContacts() {
        return mContacts;
    }

    public static class Contact {
        public String name;
        public String phone;
    }
}
