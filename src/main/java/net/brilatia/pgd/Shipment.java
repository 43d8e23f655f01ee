/*
 * Data holder for one shipment record, read from or written to JSON with Gson. Every field carries
 * @Expose and @SerializedName, so it is kept even when Gson skips unannotated fields, and its JSON
 * key comes from the annotation rather than the Java name. The getters and setters only read and
 * assign, with no checks or conversion.
 */
package net.brilatia.pgd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the fields by reflection, so keys absent from the JSON leave ints and doubles at 0
 * and strings at null.
 */
public class Shipment {
	
	@Expose
	@SerializedName("id")
	private int id;

	@Expose
	@SerializedName("barcode")
	private String barcode;

	@Expose
	@SerializedName("orderId")
	private int orderId;

	/**
	 * count and scanedCount are doubles, so fractional quantities pass through unchanged; scaned
	 * next to them is a separate int.
	 */
	@Expose
	@SerializedName("count")
	private double count;

	@Expose
	@SerializedName("scanedCount")
	private double scanedCount;

	@Expose
	@SerializedName("scaned")
	private int scaned;

	@Expose
	@SerializedName("palette")
	private String palette;

	/**
	 * The date stays a plain string; no format is parsed or checked in this class.
	 */
	@Expose
	@SerializedName("scanedDate")
	private String scanedDate;

	/**
	 * The key is spelled "werehouse" in the JSON as well, so it has to stay that way to match.
	 */
	@Expose
	@SerializedName("werehouse")
	private String werehouse;

	@Expose
	@SerializedName("location")
	private String location;

	@Expose
	@SerializedName("option")
	private int option;

	@Expose
	@SerializedName("completed")
	private int completed;

	@Expose
	@SerializedName("sequence")
	private int sequence;

	@Expose
	@SerializedName("title")
	private String title;

	@Expose
	@SerializedName("clientId")
	private int clientId;

	@Expose
	@SerializedName("type")
	private String type;

	@Expose
	@SerializedName("product")
	private int product;

	@Expose
	@SerializedName("terminal")
	private String terminal;

	@Expose
	@SerializedName("damageId")
	private int damageId;

	@Expose
	@SerializedName("damageDesc")
	private String damageDesc;

	/**
	 * The four loading and unloading doubles are stored as given, with no range enforced.
	 */
	@Expose
	@SerializedName("loadingX")
	private double loadingX;

	@Expose
	@SerializedName("loadingY")
	private double loadingY;

	@Expose
	@SerializedName("unloadingX")
	private double unloadingX;

	@Expose
	@SerializedName("unloadingY")
	private double unloadingY;

	@Expose
	@SerializedName("active")
	private int active;

	/**
	 * quantityO and quantityR are independent doubles; nothing here ties them to count or to each
	 * other.
	 */
	@Expose
	@SerializedName("quantityO")
	private double quantityO;

	@Expose
	@SerializedName("quantityR")
	private double quantityR;

	@Expose
	@SerializedName("lot")
	private String lot;

	/**
	 * note and note1 to note3 are four separate strings, each under its own key.
	 */
	@Expose
	@SerializedName("note")
	private String note;

	@Expose
	@SerializedName("note1")
	private String note1;

	@Expose
	@SerializedName("note2")
	private String note2;

	@Expose
	@SerializedName("note3")
	private String note3;

	@Expose
	@SerializedName("nrPackage")
	private int nrPackage;

	@Expose
	@SerializedName("nrPalets")
	private int nrPalets;

	@Expose
	@SerializedName("transactionId")
	private int transactionId;

	@Expose
	@SerializedName("route")
	private int route;

	@Expose
	@SerializedName("cart")
	private int cart;

	/**
	 * Price, weight, height, width and depth are doubles with no unit or range enforced here.
	 */
	@Expose
	@SerializedName("price")
	private double price;

	@Expose
	@SerializedName("weight")
	private double weight;

	@Expose
	@SerializedName("height")
	private double height;

	@Expose
	@SerializedName("width")
	private double width;

	@Expose
	@SerializedName("depth")
	private double depth;

	@Expose
	@SerializedName("proId")
	private int proId;

	@Expose
	@SerializedName("docId")
	private int docId;

	/**
	 * The accessors below map one to one onto the fields and hold no logic beyond reading and
	 * assigning.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public int getOrderId() {
		return orderId;
	}

	/**
	 * The parameter is named id but assigns orderId, not the id field.
	 */
	public void setOrderId(int id) {
		this.orderId = id;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public double getScanedCount() {
		return scanedCount;
	}

	/**
	 * In the same way, the parameter count here sets scanedCount and leaves the count field
	 * unchanged.
	 */
	public void setScanedCount(double count) {
		this.scanedCount = count;
	}

	public int getScaned() {
		return scaned;
	}

	public void setScaned(int scaned) {
		this.scaned = scaned;
	}

	public String getScanedDate() {
		return scanedDate;
	}

	public void setScanedDate(String scanedDate) {
		this.scanedDate = scanedDate;
	}

	public String getWerehouse() {
		return werehouse;
	}

	public void setWerehouse(String werehouse) {
		this.werehouse = werehouse;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getOption() {
		return option;
	}

	public void setOption(int option) {
		this.option = option;
	}

	public int getCompleted() {
		return completed;
	}

	public void setCompleted(int completed) {
		this.completed = completed;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getClientId() {
		return clientId;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public String getPalette() {
		return palette;
	}

	public void setPalette(String palette) { this.palette = palette; }

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getProduct() {
		return product;
	}

	public void setProduct(int product) {
		this.product = product;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public int getDamageId() {
		return damageId;
	}

	public void setDamageId(int damageId) {
		this.damageId = damageId;
	}

	public String getDamageDesc() {
		return damageDesc;
	}

	public void setDamageDesc(String damageDesc) {
		this.damageDesc = damageDesc;
	}

	public double getLoadingX() {
		return loadingX;
	}

	public void setLoadingX(double loadingX) {
		this.loadingX = loadingX;
	}

	public double getLoadingY() {
		return loadingY;
	}

	public void setLoadingY(double loadingY) {
		this.loadingY = loadingY;
	}

	public double getUnloadingX() {
		return unloadingX;
	}

	public void setUnloadingX(double unloadingX) {
		this.unloadingX = unloadingX;
	}

	public double getUnloadingY() {
		return unloadingY;
	}

	public void setUnloadingY(double unloadingY) {
		this.unloadingY = unloadingY;
	}

	public int getActive() {
		return active;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public double getQuantityO() { return quantityO; }

	public void setQuantityO(double quantityO) { this.quantityO = quantityO; }

	public double getQuantityR() { return quantityR; }

	public void setQuantityR(double quantityR) { this.quantityR = quantityR; }

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote1() {
		return note1;
	}

	public void setNote1(String note1) {
		this.note1 = note1;
	}

	public String getNote2() {
		return note2;
	}

	public void setNote2(String note2) {
		this.note2 = note2;
	}

	public String getNote3() {
		return note3;
	}

	public void setNote3(String note3) {
		this.note3 = note3;
	}

	public int getNrPackage() {
		return nrPackage;
	}

	public void setNrPackage(int nrPackage) { this.nrPackage = nrPackage; }

	public int getNrPalets() {
		return nrPalets;
	}

	public void setNrPalets(int nrPalets) {
		this.nrPalets = nrPalets;
	}

	public int getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	public int getRoute() {
		return route;
	}

	public void setRoute(int route) {
		this.route = route;
	}

	public int getCart() {
		return cart;
	}

	public void setCart(int cart) {
		this.cart = cart;
	}

	public double getPrice(){
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public double getHeight() { return height; }

	public void setHeight(double height) { this.height = height;	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public double getDepth() {
		return depth;
	}

	public void setDepth(double depth) {
		this.depth = depth;
	}

	/**
	 * proId and docId are the last mapped fields; a value of 0 in either can be a real 0 or a key
	 * absent from the JSON.
	 */
	public int getProId() {
		return proId;
	}

	public void setProId(int proId) {
		this.proId = proId;
	}

	public int getDocId() {
		return docId;
	}

	public void setDocId(int docId) {
		this.docId = docId;
	}
}
