/*
 * Drives a Selenium browser for TestNG tests, reads and writes test data in property files and
 * Excel workbooks, and records results in an Extent HTML report with screenshots. startBrowser
 * builds the single WebDriver kept in the outer class's static driver field and also sets the
 * static javascriptExecutor and act. It must therefore run before any Utilities or Reports method
 * that uses them. FileManager handles properties and XSSF workbooks through the shared static
 * workbook, sheet, row and cell fields; Utilities extends it with page interactions, timestamps
 * and screenshot capture. Reports extends Utilities to build the report, create tests and log
 * pass, fail, skip and info entries, each attaching a screenshot whose saved path is fed back into
 * the report.
 */
package com.util;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.ExtentTest;
import com.aventstack.extentreports.MediaEntityBuilder;
import com.aventstack.extentreports.Status;
import com.aventstack.extentreports.markuputils.ExtentColor;
import com.aventstack.extentreports.markuputils.MarkupHelper;
import com.aventstack.extentreports.reporter.ExtentHtmlReporter;
import com.aventstack.extentreports.reporter.configuration.ChartLocation;
import com.aventstack.extentreports.reporter.configuration.Theme;

import io.github.bonigarcia.wdm.WebDriverManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.Select;
import org.testng.Assert;
import org.testng.ITestResult;
import org.testng.asserts.SoftAssert;

import ru.yandex.qatools.ashot.AShot;
import ru.yandex.qatools.ashot.Screenshot;
import ru.yandex.qatools.ashot.shooting.ShootingStrategies;

/**
 * Holds shared static state plus nested types; the nested classes are inner (non-static), so
 * creating one needs an enclosing GenericMethods instance, while all of them read and write the
 * same static fields.
 */
public class GenericMethods {

	/**
	 * Last workbook opened or created by intializeExcelPath or writeToExcel; each such call
	 * replaces it, so Excel work on different files shares this one reference.
	 */
	public static XSSFWorkbook workbook;
	public static XSSFSheet sheet;
	public static XSSFRow row;
	public static XSSFCell cell;
	static Properties properties = new Properties();
	/**
	 * Assigned by startBrowser from the new driver; null until then, so the JavaScript-based
	 * helpers throw NullPointerException if called first.
	 */
	public static JavascriptExecutor javascriptExecutor;
	/**
	 * Actions builder bound to the driver created in startBrowser; it is not rebuilt if the driver
	 * changes any other way.
	 */
	public static Actions act;
	public static ExtentTest test;
	public static ExtentReports extentReports;
	public static ExtentHtmlReporter htmlReporter;
	
	/**
	 * Single browser session shared by every nested class; replaced each time startBrowser matches
	 * a browser name.
	 */
	private static WebDriver driver;

/**
 * Fields here are implicitly public static final; implementing classes use them unqualified, and
 * Reports inherits them through Utilities.
 */
public interface AutoConstant {
		
		
		String docTitle="Automated Testing Report";
		String reportName="Assessment_Report";
		/**
		 * Relative paths here resolve against the JVM's working directory, not this class's
		 * location.
		 */
		String propertyFile = "./testResources/propertyFile.properties";
		String configFile= "./testResources/config.properties";
		/**
		 * Read once, when the interface is first initialized, from the user.dir system property.
		 */
		String currentDir = System.getProperty("user.dir");
		String extentReportSSPath = "./extentReport/screenshot/";
		String reportPath = "./extentReport/";
		String screenShotPath = "./ScreenShots/";
		
		
		String functionalCategory = "Functional";
		String uiCategory = "UI";
		String smokeCategory = "Smoke";
	
	}

public class GenericBrowserUtils implements AutoConstant {
	
	/**
	 * Matches the lower-cased name, so "Chrome" and "CHROME" both pick Chrome; only Chrome
	 * receives the incognito option. An unknown name returns null after logging to test, and a
	 * null or empty name returns null without logging; in both cases driver, javascriptExecutor
	 * and act keep any earlier session.
	 */
	public WebDriver startBrowser(ExtentTest test, String browser) throws IOException, InterruptedException {
		
		ChromeOptions chromeOptions = new ChromeOptions();
		
		chromeOptions.addArguments("--incognito");
		if(browser!=null&& !browser.isEmpty()) {
			
			String brow = browser.toLowerCase();
			switch (brow) {
			case "chrome":
				
			// WebDriverManager resolves and registers the matching driver binary before the driver
			// object is constructed.
			WebDriverManager.chromedriver().setup();
			driver= new ChromeDriver(chromeOptions);	
			test.info("Working on "+ brow +" browser");
			break;
			
		case "edge":
			
			WebDriverManager.edgedriver().setup();
			driver= new EdgeDriver();	
			test.info("Working on "+ brow +" browser");
			break;
			
		case "firefox":
			
			WebDriverManager.firefoxdriver().setup();
			driver= new FirefoxDriver();	
			test.info("Working on "+ brow +" browser");
			break;
			
		default:
			test.info("Invalid browser name. Please provide 'chrome', 'firefox', or 'edge'.");
			System.out.println("Invalid browser name. Please provide 'chrome', 'firefox', or 'edge'.");
			return null;
		}
			// Reached only after a case assigned driver; the default case has already returned.
			driver.manage().window().maximize();
			javascriptExecutor = (JavascriptExecutor) driver;
			act = new Actions(driver);
			// The 30-second implicit wait applies to every later element lookup on this driver, so
			// a missing element takes up to that long before the lookup throws.
			driver.manage().timeouts().implicitlyWait(30, TimeUnit.SECONDS);
			Thread.sleep(2500);
			return driver;
		}
		else {
			System.out.println("Please provide a valid browser name");
			return null;  // Return null if no browser name is given
		}
		
	}
}

public class FileManager  {
	
	/**
	 * Returns the value for key, or null when the key is absent. A missing file throws
	 * FileNotFoundException from the first load, before the try block is reached.
	 */
	public String readDataFromPropertyFile(String filePath,String key) throws FileNotFoundException, IOException
		{
			Properties properties = new Properties();
			properties.load(new FileInputStream(filePath));
			try (FileInputStream input = new FileInputStream(filePath)) {
				// load a properties file
				properties.load(input);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return properties.getProperty(key);
		}
	
	/**
	 * Merges one key into the file: existing entries are loaded if the file exists, the key is
	 * set, and the whole file is rewritten. Other keys survive, but comments from the old file are
	 * replaced by a "Storing Data" header and a date line.
	 */
	public void writDataInPropertyFile(String filePath, String key, String value) throws FileNotFoundException, IOException 
		{
			Properties properties = new Properties();
			if (new File(filePath).exists()) try (FileInputStream input = new FileInputStream(filePath)) { properties.load(input); }
			properties.setProperty(key, value);
			try {
				File file= new File(filePath);
				FileOutputStream fos= new FileOutputStream(file);
				properties.store(fos,"Storing Data");
				fos.close();
				new FileInputStream(file);
			} catch (IOException io) {
			System.out.println(io);
		}
	}
	
	/**
	 * Joins the two strings with no separator, so excelPath needs its own leading one, e.g.
	 * currentDir + "/data/in.xlsx". The result is also stored in the static workbook.
	 */
	public XSSFWorkbook intializeExcelPath(String currentDir, String excelPath ) throws FileNotFoundException, IOException 
		{
			
			workbook = new XSSFWorkbook(currentDir+excelPath);
			return workbook;
	}
	
		/**
		 * r and col are zero-based POI indexes. Returns a String, Date, Integer or Double; a
		 * missing row or cell, or a blank, boolean, formula or error cell, gives null. POI's
		 * getSheet returns null for an unknown name, so the next step then throws
		 * NullPointerException.
		 */
		public Object readDataFromExcel(XSSFWorkbook workbook,String sheetName, int r, int col) throws IOException {
					
			Object data = null;
			sheet = workbook.getSheet(sheetName);
			XSSFRow row = sheet.getRow(r);
		    if (row != null) {
		        Cell cell = row.getCell(col);
		        if (cell != null) {
		            switch (cell.getCellType()) {
		                case STRING:
		                    data = cell.getStringCellValue();
		                    break;
		                case NUMERIC:
		                    // Check if cell is a date
		                    if (DateUtil.isCellDateFormatted(cell)) {
		                        data = cell.getDateCellValue();
		                    } else {
		                        // Check if the numeric value is an integer or a floating-point number
		                        double numericValue = cell.getNumericCellValue();
		                        // Whole numbers come back as Integer, so 42.0 becomes 42 while
		                        // 42.5 stays Double. The int cast saturates beyond int range, so
		                        // 3.0E9 fails this test and stays Double.
		                        if (numericValue == (int) numericValue) {
		                            data = (int) numericValue;
		                        } else {
		                            data = numericValue;
		                        }
		                    }
		                    break;
		                // Other cell types are returned as null
		            }
		        }
		    }
		    return data;
		}
		
		// Write data to the Excel file
		public void writeToExcel(String path, String sheetName, int rownum, int colnum, String data) throws IOException
		{

			
			// Writes one string cell and saves the workbook back to path. A missing file is first
			// created as an empty workbook, so the read that follows always has a file to open.
			File fs = new File(path);
			if (!(fs.exists()))
			{
				workbook = new XSSFWorkbook();
				FileOutputStream fos = new FileOutputStream(path);
				workbook.write(fos);
			}

			FileInputStream fis = new FileInputStream(path);
			workbook = new XSSFWorkbook(fis);

			
			// getSheetIndex gives -1 for an unknown name, so the sheet is created on first use.
			if (workbook.getSheetIndex(sheetName) == -1)
				workbook.createSheet(sheetName);
			sheet = workbook.getSheet(sheetName);

			
			if (sheet.getRow(rownum) == null)
				sheet.createRow(rownum);
			row = sheet.getRow(rownum);

			
			// createCell replaces any cell already at colnum, so its earlier value and type are
			// discarded and the value is always stored as text.
			cell = row.createCell(colnum);
			cell.setCellValue(data);

			
			// The same path is opened for output only after the workbook has been fully read in,
			// and writing replaces the whole file.
			FileOutputStream fos = new FileOutputStream(path);
			workbook.write(fos);

			
			workbook.close();
			fis.close();
			fos.close();

			
			}
	}

/**
 * Every browser method here goes through the static driver, javascriptExecutor or act, so
 * startBrowser must have returned a driver first.
 */
public class Utilities extends FileManager implements AutoConstant {
	
	/**
	 * The URL is written into the report as HTML; the fixed 3-second pause follows the page load.
	 */
	public void navigateToURL(ExtentTest test, String url) throws FileNotFoundException, IOException, Exception {
		driver.get(url);
		test.info("Working On : <b>"+url+"<b/> URL.");
		Thread.sleep(3000);
	}
			/**
			 * Selects the option whose visible text matches exactly, then tabs out of the field,
			 * with 2-second pauses; Select throws if ele is not a select element.
			 */
			public void selectFromDropDownByVisibleText(WebElement ele, String text) throws InterruptedException {
				Select s= new Select(ele);
				s.selectByVisibleText(text);
				Thread.sleep(2000);
				ele.sendKeys(Keys.TAB);
				Thread.sleep(2000);
			}
			
			
			/**
			 * Selenium's deselectAll throws UnsupportedOperationException unless the list allows
			 * multiple selection.
			 */
			public void deselectAllFromDropDown(WebElement ele) {
				Select s= new Select(ele);
				s.deselectAll();
			}
			
			public void performMouseHoverAction(WebElement target) {
				act.moveToElement(target).perform();
			}
			
			/**
			 * Index is zero-based among the frames of the current page.
			 */
			public void switchToFrame(int frameNo) {
				driver.switchTo().frame(frameNo);
			}
			
			public void switchBackToDefaultContent() {
				driver.switchTo().defaultContent();
			}
			
			public void acceptAlertPopup() {
				driver.switchTo().alert().accept();
			}
			
			public void dismissAlertPopup() {
				driver.switchTo().alert().dismiss();
			}
			
			/**
			 * Switches to each handle other than the current one in turn. With several extra
			 * windows it ends on whichever the set yields last; with none it stays on the current
			 * window.
			 */
			public void switchToTabs() {
				String parent= driver.getWindowHandle();
				Set<String>child= driver.getWindowHandles();
				child.remove(parent);
				for(String b: child) {
					driver.switchTo().window(b);
				}
			}
			
			public void doubleClickOn(WebElement target) {
				act.doubleClick(target).perform();
			}
			
			/**
			 * Scrolls relative to the current position in pixels; (0, 500) moves down 500 and
			 * negative values move up or left.
			 */
			public void performScrolling(int x, int y) {
			      javascriptExecutor.executeScript("window.scrollBy("+x+","+y+")");
				}
			
			public void scrollingTillWebElement(WebElement element) {
				 // Use JavaScriptExecutor to scroll to the element
				    javascriptExecutor.executeScript("arguments[0].scrollIntoView();", element);
			}
			
			/**
			 * TestNG hard assertion: a mismatch throws AssertionError and ends the calling test
			 * method.
			 */
			public void compareStrings(String actual,String expected) {
				Assert.assertEquals(actual,expected );
			}
			
			public void performDragDrop(WebElement source,WebElement target) {
				Actions a= new Actions(driver);
				a.dragAndDrop(source, target).perform();
			}

			public String timestamp() {
				// Millisecond precision keeps names from calls a millisecond or more apart
				// distinct, and the hyphens and underscores keep the result usable in file names;
				// the month abbreviation follows the default locale.
				return new SimpleDateFormat("dd-MMM-yyyy_HH-mm-ss-SSS").format(new Date());
			}
			
			/**
			 * Returns true whenever isDisplayed completes, whatever it returns; false only when
			 * the call throws, such as for a stale element.
			 */
			public boolean elementPresent(WebElement ele) {
				try {
					ele.isDisplayed();
					return true;
				}catch (Exception e) {
					return false;
				}
			}
			
			/**
			 * Click, clear, then type, with a 2-second pause after each step.
			 */
			public void insertDataIntoField(WebElement ele, String value) throws InterruptedException {
				ele.click();
				Thread.sleep(2000);
				ele.clear();
				Thread.sleep(2000);
				ele.sendKeys(value);
				Thread.sleep(2000);
			}
			
			public void performSearchActions(WebElement element,WebElement searchBtn,String searchText) throws InterruptedException {
			    // Send keys to the element
			    element.sendKeys(searchText);
			    // Click the element to trigger the search
			    searchBtn.click();
			   
			}
			
			/**
			 * Empties the field through its DOM value property instead of WebElement.clear, waits
			 * 3 seconds, then types.
			 */
			public void clearAndSendKeysWithjavascriptExecutor(WebElement element, String keys) throws InterruptedException {
				// Clear the existing value (if any)
				javascriptExecutor.executeScript("arguments[0].value = '';", element);
				Thread.sleep(3000);         
				// Send keys to the element
			    element.sendKeys(keys);
			}
			
			public void pressEnterAndTab(WebElement element) throws InterruptedException {
				 // Press ENTER and then TAB
				element.sendKeys(Keys.ENTER);
				Thread.sleep(3000);
				element.sendKeys(Keys.TAB);
				Thread.sleep(3000);		    
			}
			/**
			 * Ctrl+A then Backspace empties the field by keyboard before typing and submitting
			 * with Enter, with 3-second pauses between steps.
			 */
			public void ClearAndsendKeysAndEnter(WebElement element, String keys) throws InterruptedException {
			    // Clear the existing value using keyboard shortcuts
				element.sendKeys(Keys.chord(Keys.CONTROL, "a"));
				element.sendKeys(Keys.BACK_SPACE);
				
			    Thread.sleep(3000);         
				// Send keys to the element
			    element.sendKeys(keys);
			    Thread.sleep(3000);
			    element.sendKeys(Keys.ENTER);
			    Thread.sleep(3000);
			 }
			
			
			public void clickWithjavascriptExecutor(WebElement element) throws InterruptedException {
				javascriptExecutor.executeScript("arguments[0].click();", element);	
				Thread.sleep(3000);
			}
			
			/**
			 * Clicks through JavaScript, types the text followed by Enter, then sends Enter once
			 * more after a pause.
			 */
			public void sendKeysAndEnterWithWait(WebElement element, String keys) throws InterruptedException {
				// Click the element
				clickWithjavascriptExecutor(element);
				Thread.sleep(3000);
			    // Send keys to the element followed by ENTER
				element.sendKeys(keys, Keys.ENTER);
				Thread.sleep(3000);
				// Send ENTER once more
			    element.sendKeys(Keys.ENTER);
			}
			
			/**
			 * Left click, a 10 ms pause, then a right click on the same element, performed as one
			 * composite action.
			 */
			public void expandAndClickAllTabs(WebElement elementToExpand ) throws InterruptedException {
				act.click(elementToExpand).pause(10).contextClick(elementToExpand).build().perform();
				Thread.sleep(3000);
			}
			
			/**
			 * Both clicks go through JavaScript; the search text is typed and submitted with Enter
			 * after a 2-second pause.
			 */
			public void filterActions(WebElement clickElement, WebElement searchElement, String searchText) throws InterruptedException {
				clickWithjavascriptExecutor(clickElement);
				clickWithjavascriptExecutor(searchElement);
				searchElement.sendKeys(searchText);
				Thread.sleep(2000);
				searchElement.sendKeys(Keys.ENTER);

			}
			
			/**
			 * dateFormat is a DateTimeFormatter pattern such as "dd/MM/yyyy"; an invalid pattern
			 * throws IllegalArgumentException before the field is touched. The date comes from the
			 * system default time zone.
			 */
			public void sendCurrentDateToField(WebElement field,String dateFormat) throws InterruptedException 
			{
		        // Get the current date
		        LocalDate currentDate = LocalDate.now();
		        // Create a formatter to convert the date to the desired format
		        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(dateFormat);
		        // Format the current date
		        String formattedDate = currentDate.format(formatter);
		        // Click on the field and send the formatted date
		        clickWithjavascriptExecutor(field);
		        field.sendKeys(formattedDate, Keys.ENTER);
		    }
			
		    private boolean isErrorMessageDisplayed(WebElement errorMessageElement) {
		        return errorMessageElement.isDisplayed();
		    }
		    
		    /**
		     * Non-editable when either attribute is non-empty. Selenium returns "true" for a
		     * present boolean attribute and null when absent, so <input disabled> gives false and
		     * a plain <input> gives true.
		     */
		    public boolean isFieldEditable(WebElement field) {
		        // Check if the field has the 'readonly' attribute
		        String readonlyAttribute = field.getAttribute("readonly");
		        String disabledAttribute = field.getAttribute("disabled");

		        // Determine if the field is editable based on the attributes
		        if((readonlyAttribute != null && !readonlyAttribute.isEmpty())
		            || (disabledAttribute != null && !disabledAttribute.isEmpty())){
		        	return false;
		        }
		        else {
		        	return true;
		        }
		    }
		    
		    /**
		     * Parses the value attribute, not the visible text: "1200.5" gives 1200.5, while
		     * "1,200" or an empty value throws NumberFormatException.
		     */
		    public double convertStringToDouble(WebElement element) throws InterruptedException {
		        // Get the string value from the element
		        String stringValue = element.getAttribute("value");

		        Thread.sleep(3000);
		        // Parse the string to a double
		        return Double.parseDouble(stringValue);
		    }

		
			
			/**
			 * The name is built from the parts in order, e.g. "Login" with timestamp t gives
			 * "./ScreenShots/SS_Login" + t + ".png"; that path is returned.
			 */
			public String generateScreenShot(String screenshotname, String timestamp) throws IOException {

			    TakesScreenshot ts = (TakesScreenshot) driver;
			    // Get the screenshot as a file object
			    File source = ts.getScreenshotAs(OutputType.FILE);
			    String destination = screenShotPath + "SS_" + screenshotname +timestamp +".png";
			    File finaldestination = new File(destination);
			    FileUtils.copyFile(source, finaldestination);
			    return destination;
			}	
			
			public String generateAshot(String screenshotname, String timestamp) throws IOException {

			    TakesScreenshot ts = (TakesScreenshot) driver;
			    // Get the screenshot as a file object
			    File source = ts.getScreenshotAs(OutputType.FILE);
			    String destination = screenShotPath + "SS_" + screenshotname+timestamp +".png";
			    File finaldestination = new File(destination);
			    // Captures the full page by scrolling the viewport and stitching the parts,
			    // pausing 1000 ms between scrolls, and writes the result as PNG.
			    Screenshot sh = new AShot().shootingStrategy(ShootingStrategies.viewportPasting(1000)).takeScreenshot(driver);
			    ImageIO.write(sh.getImage(), "PNG", finaldestination);
			    return destination;
			}
}

/**
 * Adds report creation and logging on top of Utilities; each logging method takes the ExtentTest
 * to write into rather than using the static test field.
 */
public class Reports extends Utilities {

	
 /**
  * Prefix that turns "./extentReport/screenshot/SS_x.png" into
  * "../extentReport/screenshot/SS_x.png", a path that resolves back to the screenshot from the
  * report file inside ./extentReport/.
  */
 public String concate=".";
 	
 	SoftAssert asert= new SoftAssert();
 	
 	/**
 	 * Creates ./extentReport/Assessment_Report_<timestamp>.html and returns a new ExtentReports
 	 * that is not stored in the static extentReports field; the caller keeps it and calls flush,
 	 * since Extent writes the file then.
 	 */
 	public ExtentReports GetExtent(String QAName) throws Exception {
	    	
		    String repName= AutoConstant.reportName+"_"+timestamp()+".html";
		    ExtentReports extent = new ExtentReports();
		    htmlReporter = new ExtentHtmlReporter(AutoConstant.reportPath+repName);
			htmlReporter.config().setDocumentTitle(AutoConstant.docTitle);
			htmlReporter.config().setReportName(AutoConstant.reportName);
			htmlReporter.config().setChartVisibilityOnOpen(true);
			htmlReporter.config().setTestViewChartLocation(ChartLocation.TOP);
			htmlReporter.config().setTheme(Theme.STANDARD);
			// Quoted parentheses are literal, so the zone name appears in brackets after the time.
			htmlReporter.config().setTimeStampFormat("EEEE, MMMM dd, yyyy, hh:mm a \"(\"zzz\")\"");
			extent.attachReporter(htmlReporter);

			extent.setSystemInfo("QA Name", QAName);
			extent.setSystemInfo("HostName", "Localhost");
			extent.setSystemInfo("OS", "Windows");
		   
			return extent;
	    }
 	
 	/**
 	 * Reassigning the test parameter does not change the caller's variable; only the returned
 	 * value carries the new test.
 	 */
 	public ExtentTest createTest(ExtentTest test, ExtentReports extentReports, String msg, String desc, String category) throws IOException {
		
 		test= extentReports.createTest(msg, desc);
 		test.assignCategory(category);
		return test;
 	}
		  
 	 /**
 	  * Logs a green PASS label, then a second pass entry carrying the screenshot; the file name
 	  * uses the runtime class's simple name.
 	  */
 	 public void onTestSuccess(ExtentTest test, String msg) throws IOException {
		 
		 test.log(Status.PASS, MarkupHelper.createLabel(msg, ExtentColor.GREEN));
	 	     // Dispatches to the Reports override, which saves under ./extentReport/screenshot/
	 	     // and names the file from a fresh timestamp(), not the one passed here.
	 	     String screenshotpath= concate + generateScreenShot(this.getClass().getSimpleName(), timestamp());
	 	     test.pass("", MediaEntityBuilder.createScreenCaptureFromPath(screenshotpath).build());
 	  }
 	 
 	 public void generateLog(ExtentTest test,  String msg) throws IOException {
 		     test.log(Status.INFO, msg);
 	  }
 	  
 	  public void generateLogWithSS(ExtentTest test, String msg) throws IOException {
 		 	String screenshotpath= concate + generateScreenShot(this.getClass().getSimpleName(), timestamp());
 		  	test.info(msg,  MediaEntityBuilder.createScreenCaptureFromPath(screenshotpath).build());
 	  }
 	  
 	public void generateLogWithAshot(ExtentTest test, String msg) throws IOException {
	 	// Calls the two-argument Utilities version, so the file lands in ./ScreenShots/ and the
	 	// link becomes "../ScreenShots/...", which resolves from ./extentReport/ to that folder.
	 	String screenshotpath= concate + generateAshot(this.getClass().getSimpleName(), timestamp());
	  	test.info(msg,  MediaEntityBuilder.createScreenCaptureFromPath(screenshotpath).build());
	}
 	  
	 public void onTestFailure(ExtentTest test, String msg) throws IOException {

	 		test.log(Status.FAIL, MarkupHelper.createLabel(msg, ExtentColor.RED));
	 		String screenshotpath= concate + generateAshot(this.getClass().getSimpleName(), timestamp());
	 		test.fail("",MediaEntityBuilder.createScreenCaptureFromPath(screenshotpath).build());
	  }
	 
	 public void onTestSkipped(ExtentTest test, String msg) throws IOException {
	 		test.log(Status.SKIP, MarkupHelper.createLabel(msg, ExtentColor.YELLOW));
	 		String screenshotpath= concate + generateAshot(this.getClass().getSimpleName(),timestamp());
	 		test.skip("", MediaEntityBuilder.createScreenCaptureFromPath(screenshotpath).build());
	 }
	 
	 /**
	  * Exact, case-sensitive comparison; a null actualResult throws NullPointerException. A
	  * mismatch is only logged as a failure with a screenshot, and no exception reaches the
	  * caller.
	  */
	 public void performAssert(ExtentTest test, String fieldName, String expectedResult, String actualResult) throws IOException {
		 
		 if(actualResult.equals(expectedResult)) {
			 onTestSuccess(test,"<b>Expected "+ fieldName + " : <b/>"+expectedResult+"<br/><b>Actual "+fieldName+" : <b/>"+actualResult+"" );
		 }
		 else
			 onTestFailure(test,"<b>Expected "+ fieldName + " : <b/>"+expectedResult+"<br/><b>Actual "+fieldName+" : <b/>"+actualResult+"" );
	 }

	 /**
	  * Uses the report screenshot folder and its own timestamp(); the timestamp parameter is not
	  * read.
	  */
	 @Override
	 public String generateScreenShot(String screenshotname, String timestamp) throws IOException {
	 	TakesScreenshot ts = (TakesScreenshot) driver;
	    // Get the screenshot as a file object
	    File source = ts.getScreenshotAs(OutputType.FILE);
	    String destination = AutoConstant.extentReportSSPath + "SS_" + screenshotname + timestamp() +".png";
	    File finaldestination = new File(destination);
	    FileUtils.copyFile(source, finaldestination);
	    return destination;
	}	
	 
	/**
	 * One-argument overload that saves to the report screenshot folder, unlike the inherited
	 * two-argument version.
	 */
	public String generateAshot( String screenshotname) throws IOException {
	
	    TakesScreenshot ts = (TakesScreenshot) driver;
	   
	    File source = ts.getScreenshotAs(OutputType.FILE);
	    
	    String destination = AutoConstant.extentReportSSPath + "SS_" + screenshotname+timestamp() +".png";
	    
	    File finaldestination = new File(destination);
	 
	    Screenshot sh = new AShot().shootingStrategy(ShootingStrategies.viewportPasting(1000)).takeScreenshot(driver);
	    ImageIO.write(sh.getImage(), "PNG", finaldestination);
	    return destination;
	}

	
	  /**
	   * Maps the TestNG result status to a report entry with a screenshot; any other status adds
	   * nothing. The failure branch reads result.getThrowable() without a null check, so it needs
	   * a throwable.
	   */
	  public void tearDown(ExtentTest test, ITestResult result) throws IOException, Exception {
		    Thread.sleep(3000);
		  
		    if (result.getStatus() == ITestResult.FAILURE) {
		        test.log(Status.FAIL, "<b>CASE FAILED IS " + result.getName() + "<b/>");
		        test.fail(new RuntimeException(result.getThrowable().getMessage()));
		        String screenshotpath = concate + generateScreenShot(this.getClass().getSimpleName(), timestamp());
		        test.fail(String.valueOf(result.getThrowable().getMessage()), MediaEntityBuilder.createScreenCaptureFromPath(screenshotpath).build());
		    } else if (result.getStatus() == ITestResult.SKIP) {
		        test.log(Status.SKIP, "<b>CASE SKIPPED IS " + result.getName() + "<b/>");
		        String screenshotpath = concate + generateScreenShot(this.getClass().getSimpleName(), timestamp());
		        // Without a throwable the skip message is empty; otherwise it is the wrapped
		        // exception's text, "java.lang.RuntimeException: " followed by the original
		        // message.
		        test.skip(result.getThrowable() == null ? "" : new RuntimeException(result.getThrowable().getMessage()) + "", MediaEntityBuilder.createScreenCaptureFromPath(screenshotpath).build());
		    } else if (result.getStatus() == ITestResult.SUCCESS) {
		        String screenshotpath = concate + generateScreenShot(this.getClass().getSimpleName(), timestamp());
		        test.pass("<b>CASE PASSED IS : <b/> " + result.getName() + "<br />", MediaEntityBuilder.createScreenCaptureFromPath(screenshotpath).build());
		    }

		}

	
}

	
}
