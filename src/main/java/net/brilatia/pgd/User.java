/*
 * Holds the signed-in user as Gson fills it from the login answer, each field under the JSON key
 * of its own name. Only password has a setter, which NetworkRequests.login uses to store the typed
 * password before DBHelper saves the user. @Expose takes effect only with a Gson built to exclude
 * fields that lack it, and the plain new Gson() in login reads every field regardless.
 */
package net.brilatia.pgd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the server answers a login and DBHelper stores it in Users.
 */
public class User {

	@Expose
	@SerializedName("id")
	private int id;

	@Expose
	@SerializedName("username")
	private String username;

	@Expose
	@SerializedName("password")
	private String password;

	@Expose
	@SerializedName("name")
	private String name;

	@Expose
	@SerializedName("lastName")
	private String lastName;

	@Expose
	@SerializedName("pin")
	private String pin;

	@Expose
	@SerializedName("longitude")
	private double longitude;

	@Expose
	@SerializedName("latitude")
	private double latitude;

	@Expose
	@SerializedName("admin")
	private int admin;

	@Expose
	@SerializedName("status")
	private int status;

	public int getId() { return id; }

	public String getUsername() { return username; }

	public String getPassword() { return password; }

	public void setPassword(String password) { this.password = password; }

	public String getName() { return name; }

	public String getLastName() { return lastName; }

	public String getPin() { return pin; }

	public double getLongitude() { return longitude; }

	public double getLatitude() { return latitude; }

	public int getAdmin() { return admin; }

	public int getStatus() { return status; }
}
